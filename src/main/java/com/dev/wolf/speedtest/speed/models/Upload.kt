/*
 * Holds the URL, start time, elapsed times and rates of one upload and parcels them as a string, a
 * long and four doubles. writeToParcel and CREATOR.createFromParcel share one field order, which
 * is the only link between them.
 */
package com.dev.wolf.speedtest.speed.models

import android.os.Parcel
import android.os.Parcelable

data class Upload(
    var fileURL: String = "",
    var startTime: Long = 0,
    var uploadElapsedTime: Double = 0.0,
    var instantUploadRate: Double = 0.0,
    var elapsedTime: Double = 0.0,
    var finalUploadRate: Double = 0.0
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Upload> {
        override fun createFromParcel(parcel: Parcel): Upload {
            return Upload(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<Upload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    /**
     * The four doubles are written back to back, so a misordered pair would still read without
     * error but land in the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(fileURL)
        writeLong(startTime)
        writeDouble(uploadElapsedTime)
        writeDouble(instantUploadRate)
        writeDouble(elapsedTime)
        writeDouble(finalUploadRate)
    }

}
