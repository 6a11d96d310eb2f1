/*
 * Declares an empty class with no fields or methods.
 */
package com.app.framework.broadcastReceiver.demo;

public class Constant
{
}
