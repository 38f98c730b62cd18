/*
 * Request state of a PacketChannel: ready, waiting for a reply after a request, or timed out.
 */
package ru.brironor.bonus;

public enum SendState {
    psReady,
    psSending,
    psTimeout
}
