/*
 * Gives current-time Dates from three getters, three static methods that print "Hello", a wrapped
 * throw, an empty loop and two clock checks. Without fields, the methods share nothing.
 */
package com.lorlebex.wejkdk.ngovsk10;

import java.util.Date;

public class TimeReports
{
    public void waitBriefly()
    {
        for (int i = 0; i < 10; i++) {}
    }

    public Date readDate()
    {
        // Makes a new Date on each call.
        return new Date();
    }

    public static void printGreeting(String[] args)
    {
        System.out.println("Hello");
    }

    public Date fetchDate()
    {
        return new Date();
    }

    public Date currentDate()
    {
        return new Date();
    }

    public static void printHello(String[] args)
    {
        System.out.println("Hello");
    }

    public void throwWrapped()
    {
        try
        {
            // Caught immediately, then wrapped so the method always throws an unchecked exception.
            throw new Exception("Failed");
        }
        catch (Exception e)
        { throw new RuntimeException(e); }
    }

    public void checkClockDrift()
    {
        long t1 = System.currentTimeMillis();
        // For t1 = 2000 and a read of 1999, the first line prints; reads of 2000 and then 2000
        // print the second.
        if (System.currentTimeMillis() < t1)
        { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == t1)
        { System.out.println("Time stood still!"); }
        else
        { System.out.println("Ok, time still moving forward"); }
    }

    public static void printBanner(String[] args)
    {
        // args is ignored.
        System.out.println("Hello");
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
}
