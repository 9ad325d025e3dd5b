package com.zallazo.sdk;

/**
 * One product of a product query; the ZalraTor plug-ins answer none.
 */
public class ProductQueryResult {
}
