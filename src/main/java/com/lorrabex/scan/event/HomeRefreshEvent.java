/*
 * Carries no data; receivers react to its class alone.
 */
package com.lorrabex.scan.event;

public class HomeRefreshEvent {
}
