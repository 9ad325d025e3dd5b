package com.c3733.sdk.entity;

/**
 * The game's settings that it hands to GameSDK.setMetaData.
 */
public class MetaData {
}
