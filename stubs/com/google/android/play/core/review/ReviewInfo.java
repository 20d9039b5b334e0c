// Stand-in for Play Core's review (served by no registry here).
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
