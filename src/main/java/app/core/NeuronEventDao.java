/*
 * A storage contract for NeuronEvent records: query a batch, read the last event id, delete or
 * save lists, and check expiry.
 */
package app.core;

import androidx.annotation.NonNull;

import com.bilibili.lib.neuron.internal.model.NeuronEvent;

import java.util.List;

public interface NeuronEventDao {
  @NonNull
  List<NeuronEvent> queryEvents(int counts, int caseRound);

  long getLastEventId();

  void deleteEvents(@NonNull List<NeuronEvent> events);

  void saveEvents(@NonNull List<NeuronEvent> events, boolean canDegrade);

  boolean isExpired(long eventExpire);
}
