/*
 * Offers fresh Date objects for the current time, along with clock checks, wrapped throws, empty
 * loops and "Hello" printers. With no fields, no call depends on another.
 */
package com.lorlebex.wejkdk.ngovsk10;

import java.util.Date;

public class ClockReports
{
    public Date fetchDate()
    {
        // Each call builds a new Date holding the current time in milliseconds, so callers get
        // separate mutable objects.
        return new Date();
    }

    public void checkClockDrift()
    {
        long t1 = System.currentTimeMillis();
        // Equality is frequent because currentTimeMillis ticks in milliseconds. A lower value
        // needs the wall clock to be set back between reads.
        if (System.currentTimeMillis() < t1)
        { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == t1)
        { System.out.println("Time stood still!"); }
        else
        { System.out.println("Ok, time still moving forward"); }
    }

    public static void printGreeting(String[] args)
    {
        System.out.println("Hello");
    }

    public void waitBriefly()
    {
        for (int i = 0; i < 10; i++) {}
    }

    public void rethrowFailure()
    {
        try
        {
            // Caught by the next clause and rethrown as the cause of a RuntimeException.
            throw new Exception("Failed");
        }
        catch (Exception e)
        { throw new RuntimeException(e); }
    }

    public void checkClockOrder()
    {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
        { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == t1)
        { System.out.println("Time stood still!"); }
        else
        { System.out.println("Ok, time still moving forward"); }
    }

    public void waitQuietly()
    {
        for (int i = 0; i < 10; i++) {}
    }

    public void throwWrapped()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch (Exception e)
        { throw new RuntimeException(e); }
    }

    public Date readDate()
    {
        return new Date();
    }

    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }
}
