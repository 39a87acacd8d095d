package com.meta.android.mpg.account.model;

/** Stand-in for the 233 game platform SDK (not rebuilt): the signed-in user. */
public class UserInfo {
}
