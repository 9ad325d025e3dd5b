package com.c3733.sdk.params;

/**
 * The game's role, as it reports it to GameSDK.submitRoleInfo.
 */
public class RoleInfo {
}
