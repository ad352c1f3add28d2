/*
 * Declares an empty SpeedRepository class with no constructor parameters or members.
 */
package com.dev.wolf.speedtest.speed

class SpeedRepository
