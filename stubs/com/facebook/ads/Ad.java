// Stand-in for the Facebook Audience Network SDK, which can't be reached here: an ad, as its listeners see it.
package com.facebook.ads;

public interface Ad {
}
