package com.evletix.utils.updateUtil;

/**
 * A version offered by the update check.
 */
public class VersionInfo {
}
