/*
 * Looks up resource ids by name at runtime through Resources.getIdentifier, scoped to the package
 * the PackageManager reports for the given context, and can inflate one such layout into a parent
 * view. A lazily created singleton carries no state of its own; each layout lookup runs getResId,
 * then getResIdFromFileName, then getMyPackageName.
 */
package com.lorlebex.zqwgyti;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ZewkwelPwemm {

    public static ZewkwelPwemm instance = null;
    public static ZewkwelPwemm getInstance() {
        // The first null check skips the lock once the instance exists; the second, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ZewkwelPwemm.class) {
                if (instance == null) {
                    instance = new ZewkwelPwemm();
                }
            }
        }
        return instance;
    }

/*----------------  布局  ----------------*/

    /**
     * 通过文件的名称获取layout文件并加载
     */
    public View popupAlertDialog(Context c, ViewGroup root) {
        // With a non-null root, inflate attaches the layout to root and returns root, not the
        // inflated child.
        return LayoutInflater.from(c).inflate(getResId(c, "layout", "dshuweuijds_ewjewk_fkqlqbiemq_kjgrcfnf"), root);
    }

    public int LoginActivity(Context c) {
        return getResId(c, "layout", "dshuweuijds_ewjewk_dqbhcjzwxm_aqcviuac");
    }

    public int GMwebActivity(Context c) {
        return getResId(c, "layout", "dshuweuijds_ewjewk_cyuedwrnjk_abiowvqc");
    }

    public int agreementActivity(Context c) {
        return getResId(c, "layout", "dshuweuijds_ewjewk_zmbycywwto_ueihgjhp");
    }

    /**
     * 获取当前res内名称为name的，type类型的资源的id
     */
    private int getResId(Context c, String type, String name) {
        return getResIdFromFileName(c, type, name);
    }

    /**
     * 通过名字来获取资源id
     */
    public static int getResIdFromFileName(Context ctx, String type, String resName) {
        // getIdentifier returns 0 when no resource of that type and name exists, so callers
        // receive 0 for an unknown name.
        return ctx.getResources().getIdentifier(resName, type, getMyPackageName(ctx));
    }

    /**
     * 获取packageName，便与查找到目标res
     */
    public static String getMyPackageName(Context ctx) {
        try {
            PackageInfo pi = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            return pi.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
    public static void printBanner() {
       System.out.println("JHSJHSJ");
        System.out.println("zxcvwqwe");

    }

    static void compareClocks() {
       long start = System.currentTimeMillis();
        // Each test reads the clock again, so the three branches compare start against separate
        // later readings.
        if (System.currentTimeMillis() < start) {
            System.out.println("Tfweqerwgrreerwero!");
        }
        else if (System.currentTimeMillis() == start) {
            System.out.println("Twqtreqwgregreggrrell!");
        }
        else {
            System.out.println("Ofweghreqfdfdad");
        }

    }

    static void idleLoop() {
       // The body is empty, so the loop only counts i from 0 to 19.
       for (int i = 0; i < 20; i++) {

       }
    }

}
