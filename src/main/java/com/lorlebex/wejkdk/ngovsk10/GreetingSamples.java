/*
 * Provides four static methods that ignore args and print "Hello", three getters of a new current
 * Date, two clock checks and a wrapped throw. The methods share nothing and need no order of
 * calls.
 */
package com.lorlebex.wejkdk.ngovsk10;

import java.util.Date;

public class GreetingSamples {

    public static void printWelcome(String[] args) {
        // args is never read, so passing null causes no error and the output is always "Hello".
        System.out.println("Hello");
    }

    public Date currentDate() {
        return new Date();
    }

    public void checkClockOrder() {
        long t1 = System.currentTimeMillis();
        // With t1 = 5000 and later reads of 5000 and 5000, the equality branch prints. A second
        // read of 5001 would instead lead to the last line.
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printFarewell(String[] args) {
        System.out.println("Hello");
    }

    public Date fetchDate() {
        return new Date();
    }

    public Date readDate() {
        return new Date();
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public void checkClockDrift() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

}
