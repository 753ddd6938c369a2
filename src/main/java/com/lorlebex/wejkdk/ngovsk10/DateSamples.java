/*
 * Supplies current-time Date objects from several identically built methods, next to a wrapped
 * throw, empty loops and "Hello" printers. No state is kept.
 */
package com.lorlebex.wejkdk.ngovsk10;

import java.util.Date;

public class DateSamples {

    public Date readDate() {
        // Makes a new Date per call, stamped with the clock at construction, so two calls may
        // differ by a few milliseconds.
        return new Date();
    }

    public void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date fetchDate() {
        return new Date();
    }

    public static void printFarewell(String[] args) {
        System.out.println("Hello");
    }

    public Date makeDate() {
        return new Date();
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public void waitAgain() {
        // Empty loop of ten steps that returns at once.
        for (int i = 0; i < 10; i++) {}
    }

    public void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date dateNow() {
        return new Date();
    }

}
