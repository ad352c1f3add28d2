/*
 * Holds the latest and the average round-trip time of a ping and parcels them as two doubles,
 * written and read in the same order.
 */
package com.dev.wolf.speedtest.speed.models

import android.os.Parcel
import android.os.Parcelable

data class Ping(
    var instantRtt: Double = 0.0,
    var avgRtt: Double = 0.0
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Ping> {
        override fun createFromParcel(parcel: Parcel): Ping {
            return Ping(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Ping?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    /**
     * instantRtt must stay first; reordering only the writes would swap the two values on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeDouble(instantRtt)
        writeDouble(avgRtt)
    }
}
