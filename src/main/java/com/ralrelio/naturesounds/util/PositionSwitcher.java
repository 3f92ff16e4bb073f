/*
 * Reads a list of sound positions from an integer array resource once, when constructed, and then
 * answers lookups on that list, such as membership, index, count and the position stored at an
 * index.
 */
package com.ralrelio.naturesounds.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.ralrelio.naturesounds.R;
import com.soldanor.catchexception.CatchException;

import java.util.ArrayList;

public class PositionSwitcher {
    Context context = null;
    TypedArray switchArray = null;
    private ArrayList switchedPositions = new ArrayList();

    public boolean contain(int position)
    {
        // The int is boxed to an Integer, so this matches by value, not by list index.
        return (switchedPositions.contains(position));
    }

    public int indexOf(int position)
    {
        // Returns -1 when the position is not listed.
        return (switchedPositions.indexOf(position));
    }

    public int size() {return (switchedPositions.size());}

    public int getSwitchedPosition(int index)
    {
        // The index must lie in 0..size()-1; the value is unboxed back to int.
        return ((Integer)(switchedPositions.get(index))).intValue();
    }


    public PositionSwitcher(Context context)
    {
        this.context = context;
        // With a null context, or a missing array resource, the list stays empty.
        if (context!=null) {
            try {
                switchArray = context.getResources().obtainTypedArray(R.array.add_sounds_switching_array);

                switchedPositions.clear();

                for(int i = 0; i< switchArray.length(); i++)
                {
                    // Reading stops at the first entry equal to -1, or one not readable as an
                    // integer; for example, {3, 7, -1, 9} yields [3, 7].
                    if (switchArray.getInteger(i, -1) != -1)
                        switchedPositions.add(switchArray.getInteger(i, 0));
                    else break;
                }
                switchArray.recycle();
            } catch (Resources.NotFoundException e) {
                CatchException.logException(e);
            }
        }
    }
}
