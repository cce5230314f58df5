/*
 * Declares an empty class that has no members or behaviour.
 */
package com.app.oryxre_provider.services;

public class NotificationListener
{
}
