/*
 * Bundles two current Date getters, two wrapped throws, four static "Hello" printers and an empty
 * loop. The methods keep no state.
 */
package com.lorlebex.wejkdk.ngovsk10;

import java.util.Date;

public class TimeSamples {

    public Date readDate() {
        return new Date();
    }

    public void rethrowFailure() {
        try {
            // Always leaves as a RuntimeException with this Exception as cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void printFarewell(String[] args) {
        System.out.println("Hello");
    }

    public Date fetchDate() {
        return new Date();
    }

    public static void printBanner(String[] args) {
        System.out.println("Hello");
    }

    public Date lastDate() {
        // Built the same way as readDate: a new Date at the current time.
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

    public void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

}
