/*
 * Declares an empty class with no fields or methods, so instances hold no data.
 */
package com.uc108.mobile.api.profile.bean;

public class UserDistrict {
}
