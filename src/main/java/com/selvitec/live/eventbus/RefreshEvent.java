package com.selvitec.live.eventbus;

/**
 * Posted by a home live list when its pull-to-refresh load has ended.
 */
public class RefreshEvent {
}
