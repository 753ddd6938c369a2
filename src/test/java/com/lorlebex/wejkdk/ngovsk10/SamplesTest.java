/*
 * Uses reflection to call every public method declared by a set of sample classes and one sample
 * activity, capturing standard output meanwhile. Each call must either return normally, with any
 * returned Date falling between the call's start and end, or throw a RuntimeException whose own
 * cause has the message Failed. Afterwards at least 51 lines must have been printed, and each must
 * be one of the allowed lines.
 */
package com.lorlebex.wejkdk.ngovsk10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.app.ui.widget.AnimatedButton;
import com.lorlebex.zqwgyti.ZewkwelPwemm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Every public sample method: greetings and banners print their fixed lines, clock checks print one
 * of their three lines, dates are the time of the call, and failures come wrapped with "Failed" as
 * the cause.
 */
@RunWith(RobolectricTestRunner.class)
public class SamplesTest {
    /**
     * Every captured line must appear in this list; any other output fails the test.
     */
    private static final List<String> LINES = Arrays.asList("Hello", "JHSJHSJ", "zxcvwqwe",
            "Time travelling, woo hoo!", "Time stood still!", "Ok, time still moving forward",
            "Tfweqerwgrreerwero!", "Twqtreqwgregreggrrell!", "Ofweghreqfdfdad");

    @Test
    public void sampleCallsPrintTellTheTimeAndWrapFailures() throws Exception {
        Object[] targets = {new ClockChecks(), new ClockReports(), new ClockTests(), new DateSamples(),
                new ErrorSamples(), new GreetingSamples(), new GreetingUtils(), new MiscSamples(),
                new ReportSamples(), new TimeReports(), new TimeSamples(), new TimeUtils(),
                Robolectric.buildActivity(SampleActivity.class).setup().get()};
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush moves each printed line into the buffer as soon as it is written.
        System.setOut(new PrintStream(printed, true));
        try {
            for (Object target : targets) {
                for (Method method : target.getClass().getDeclaredMethods()) {
                    // onCreate is skipped because setup has already created the activity.
                    if (Modifier.isPublic(method.getModifiers()) && !method.getName().equals("onCreate")) {
                        check(target, method);
                    }
                }
            }
            ZewkwelPwemm.printBanner();
            AnimatedButton.printDemoLog();
        } finally {
            // Restores the real stream even if a check fails, so later tests still print normally.
            System.setOut(out);
        }
        // Trimming first keeps a trailing newline from adding an empty entry; \R matches any
        // line-break sequence.
        String[] lines = printed.toString().trim().split("\\R");
        assertTrue(lines.length > 50);
        for (String line : lines) {
            assertTrue(line, LINES.contains(line));
        }
    }

    private static void check(Object target, Method method) throws Exception {
        // Methods are expected to take at most one parameter, which receives null.
        Object[] args = method.getParameterCount() == 0 ? new Object[0] : new Object[]{null};
        long before = System.currentTimeMillis();
        try {
            Object result = method.invoke(target, args);
            if (method.getReturnType() == Date.class) {
                long time = ((Date) result).getTime();
                assertTrue(method.getName(), time >= before && time <= System.currentTimeMillis());
            }
        } catch (InvocationTargetException e) {
            // Reflection wraps whatever the method threw, so the wrapper's cause is the method's
            // own exception.
            assertEquals(method.getName(), RuntimeException.class, e.getCause().getClass());
            assertEquals("Failed", e.getCause().getCause().getMessage());
        }
    }
}
