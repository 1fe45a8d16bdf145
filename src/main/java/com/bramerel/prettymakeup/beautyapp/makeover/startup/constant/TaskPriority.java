/*
 * Integer priority levels for startup tasks, each ten times the next lower one, from 1 up to
 * 10000.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.constant;

public class TaskPriority {

    public static final int PRIORITY_HIGHEST = 10000;

    public static final int PRIORITY_HIGH = 1000;

    public static final int PRIORITY_MEDIUM = 100;

    public static final int PRIORITY_LOW = 10;

    public static final int PRIORITY_LOWEST = 1;
}
