/*
 * Event carrying a mutable flag for showing or hiding the action button.
 */
package com.talvitix.filmy.data.events

data class ScrollingEvent(var showActionButton: Boolean)
