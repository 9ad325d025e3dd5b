/*
 * Reply type that adds nothing to the code and msg of Response.
 */
package com.zalrator.game.response;

public class RequestCostRespose extends Response {
}
