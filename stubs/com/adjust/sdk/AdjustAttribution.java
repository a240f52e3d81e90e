// Stand-in for the Adjust attribution SDK (not served): no attribution is ever known and events go nowhere.
package com.adjust.sdk;

public class AdjustAttribution {
    public String network;
}
