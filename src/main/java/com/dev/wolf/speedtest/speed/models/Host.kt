/*
 * Carries two Int-keyed maps, one of strings and one of string lists, plus a latitude and
 * longitude, across a Parcel. Each map is written as its size followed by key/value pairs, and
 * CREATOR rebuilds it by reading the size first and then that many pairs.
 */
package com.dev.wolf.speedtest.speed.models

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap

data class Host(
    var mapKey: HashMap<Int, String> = hashMapOf(),
    var mapValue: HashMap<Int, MutableList<String>> = hashMapOf(),
    var selfLat: Double = 0.0,
    var selfLon: Double = 0.0
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Entries go out in HashMap iteration order, which is harmless because the reader puts each
     * value back by its key; an empty map writes just a size of 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(mapKey.size)
        mapKey.forEach {
            writeInt(it.key)
            writeString(it.value)
        }
        writeInt(mapValue.size)
        mapValue.forEach {
            writeInt(it.key)
            writeStringList(it.value)
        }
        writeDouble(selfLat)
        writeDouble(selfLon)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Host> {
            override fun newArray(size: Int): Array<Host?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): Host {
                val keyListSize = parcel.readInt()
                val mKey = HashMap<Int, String>(keyListSize)
                for (i in 0 until keyListSize) mKey[parcel.readInt()] = parcel.readString()!!

                val valueListSize = parcel.readInt()
                val mValue =
                    HashMap<Int, MutableList<String>>(valueListSize)
                for (i in 0 until valueListSize) mValue[parcel.readInt()] =
                    parcel.createStringArrayList()!!

                // Arguments are evaluated left to right, so the first readDouble fills selfLat and
                // the second fills selfLon, matching the write order above.
                return Host(mKey, mValue, parcel.readDouble(), parcel.readDouble())
            }

        }
    }
}
