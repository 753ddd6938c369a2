/*
 * Defines an Android Activity whose onCreate only calls the superclass, plus Date getters, wrapped
 * throws, clock checks, empty loops and two static printers. No fields are set, so the helper
 * methods do not depend on onCreate having run.
 */
package com.lorlebex.wejkdk.ngovsk10;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

public class SampleActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires onCreate overrides to call super. savedInstanceState is passed through
        // unchanged and may be null on a first launch.
        super.onCreate(savedInstanceState);
    }

    public void rethrowAsRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date stampDate() {
        return new Date();
    }

    public Date nowDate() {
        return new Date();
    }

    public void checkClockOrder() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date startDate() {
        return new Date();
    }

    public static void printBanner() {
        // Prints two fixed strings, each on its own line, in this order.
        System.out.println("JHSJHSJ");
        System.out.println("zxcvwqwe");
    }

    public Date makeDate() {
        return new Date();
    }

    public static void checkClockFlow() {
        long t1 = System.currentTimeMillis();
        // Same three-way clock test as checkClockOrder, but static and printing its own fixed
        // strings.
        if (System.currentTimeMillis() < t1) {
            System.out.println("Tfweqerwgrreerwero!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Twqtreqwgregreggrrell!");
        } else {
            System.out.println("Ofweghreqfdfdad");
        }
    }

    public void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void waitSilently() {
        for (int i = 0; i < 10; i++) {}
    }

    public static void idleLoop() {
        // Twenty empty iterations, twice the count of the instance loops.
        for (int i = 0; i < 20; i++) {}
    }

    public void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

    public void waitAwhile() {
        for (int i = 0; i < 10; i++) {}
    }

}
