/*
 * Keeps a static payment flag and an insertion-ordered set of chosen package names; begin clears
 * the set, while reset only lowers the flag.
 */
package com.lorvetor.sdk.runtime;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 记录当前支付过程中用户选择过的支付应用。
 * reset只结束当前支付，选择记录保留到下一次支付开始，以便结束后仍可读取。
 */
public class PayTracker {

    private static final Set<String> pendingPackages = Collections.synchronizedSet(new LinkedHashSet<String>());
    private static volatile boolean paying;

    /**
     * 开始一次新的支付。
     */
    public static void begin() {
        pendingPackages.clear();
        paying = true;
    }

    /**
     * 记录支付中选择的支付应用包名。
     */
    public static void onPayAppChosen(String packageName) {
        // Choices reported while no payment is in progress are dropped.
        if (paying) {
            pendingPackages.add(packageName);
        }
    }

    public static void reset() {
        paying = false;
    }

    public static Set<String> getPendingPackages() {
        // Returns the live synchronized set, so iterating it needs a synchronized block on the
        // set.
        return pendingPackages;
    }
}
