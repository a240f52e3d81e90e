/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity;

public abstract class ActivityHelper {
}
