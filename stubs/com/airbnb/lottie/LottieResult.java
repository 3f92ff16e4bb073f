// Declaration of Lottie's LottieResult (composition result) named by ConfigHolder's library kinds; the program never runs it.
package com.airbnb.lottie;

public class LottieResult {
    public Object value;
}
