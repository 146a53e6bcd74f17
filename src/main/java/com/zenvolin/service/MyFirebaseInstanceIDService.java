package com.zenvolin.service;

/**
 * Declares no members and no supertype, so it is not an Android Service.
 */
public class MyFirebaseInstanceIDService
{

}
