/*
 * Frame direction, carried in the type byte's high bit: set for a request, clear for a reply.
 */
package ru.brironor.bonus;

public enum FrameType {
    pfRequest,
    pfReply
}
