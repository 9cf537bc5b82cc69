// Stand-in for the AdColony SDK: the zone a request was made for.
package com.adcolony.sdk;

public class AdColonyZone {
}
