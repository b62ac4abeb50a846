/*
 * Holds a named batch of Neuron events and a realtime flag, all set once in the constructor.
 * describeEvents lists the events' getSn values in their order.
 */
package app.core;

import androidx.annotation.NonNull;

import com.bilibili.lib.neuron.internal.model.NeuronEvent;

import java.util.List;

public class NeuronEventBatch
{

    @NonNull
    private final List<NeuronEvent> events;
    private final boolean realtime;
    @NonNull
    private final String name;

    public NeuronEventBatch(@NonNull String s, @NonNull List<NeuronEvent> list, boolean flag)
    {
        name = s;
        events = list;
        realtime = flag;
    }

    /**
     * The separator goes only between items. Example: events with sn 4, 5 and 6 give "[4, 5, 6]",
     * and an empty list gives "[]".
     */
    public String describeEvents()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("[");
        int size = events.size();
        for (int i = 0; i < size; i++)
        {
            stringbuilder.append(events.get(i).getSn());
            if (i != size - 1)
            {
                stringbuilder.append(", ");
            }
        }

        stringbuilder.append("]");
        return stringbuilder.toString();
    }

    @NonNull
    public String getName()
    {
        return name;
    }

    @NonNull
    public List<NeuronEvent> getEvents()
    {
        // Returns the stored list itself, so changes made through it are seen by this batch.
        return events;
    }

    public boolean isRealtime()
    {
        return realtime;
    }
}
