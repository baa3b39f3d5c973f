/* Stand-in for the store's in-app review (no store here); see ReviewManagerFactory. */
package com.google.android.play.core.review;

public class ReviewInfo {
}
