/*
 * Holds the URL, start and end times, elapsed time, byte count and rates of one download so
 * Android can pass it between components in a Parcel. writeToParcel writes the seven fields in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order.
 */
package com.dev.wolf.speedtest.speed.models

import android.os.Parcel
import android.os.Parcelable

data class Download(
    var fileURL: String = "",
    var startTime: Long = 0,
    var endTime: Long = 0,
    var downloadElapsedTime: Double = 0.0,
    var downloadedByte: Int = 0,
    var finalDownloadRate: Double = 0.0,
    var instantDownloadRate: Double = 0.0
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Download> {

        override fun createFromParcel(parcel: Parcel): Download {
            return Download(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Download?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    /**
     * A Parcel carries no field names, so each write here must line up with the read at the same
     * position in createFromParcel; several doubles sit side by side, so a swapped pair would read
     * back silently into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(fileURL)
        writeLong(startTime)
        writeLong(endTime)
        writeDouble(downloadElapsedTime)
        writeInt(downloadedByte)
        writeDouble(finalDownloadRate)
        writeDouble(instantDownloadRate)
    }
}
