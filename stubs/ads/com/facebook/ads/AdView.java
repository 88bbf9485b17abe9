/*
 * Stand-in for the Facebook Audience Network banner view, which cannot be had here; the fragments
 * only declare a field of this type.
 */
package com.facebook.ads;

public class AdView {
}
