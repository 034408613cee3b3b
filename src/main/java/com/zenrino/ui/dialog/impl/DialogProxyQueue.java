/*
 * Wraps an embedded dialog queue and decides which presenter is on top by also checking one
 * replaceable queue and a list of added queues. Pushes always go to the embedded queue. Removals
 * try the added queues first and then the embedded queue. peekTopEntry, replacePlugableQueue,
 * addPluggableQueue and removeFromList hold DialogManager.grandLock while they run.
 */
package com.zenrino.ui.dialog.impl;

import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;

import java.util.ArrayList;

public class DialogProxyQueue implements IDialogQueue {

	private final IDialogQueue embeddedQueue;
	private IDialogQueue plugableQueue;

	ArrayList<IDialogQueue> quelist = new ArrayList<IDialogQueue>();
	
	public DialogProxyQueue(IDialogQueue embeddedQueue) {
		this.embeddedQueue = embeddedQueue;
	}
	
	@Override
	public IDialogPresenter push(IDialogPresenter presenter) {
		return embeddedQueue.push(presenter);
	}

	// queues in the pluggable list take precedence over the plugable and embedded queues
	@Override
	public IDialogPresenter peekTopEntry() {
		synchronized (DialogManager.grandLock) {
			IDialogPresenter quelistpresenter = quelistpeekTopEntry();
			// peekTopEntry(queue) has already weighed each added queue against the embedded top. A
			// result equal to the embedded top means the embedded entry won that comparison, so
			// the choice falls back to the replaceable queue against the embedded queue.
			if(quelistpresenter != null && quelistpresenter != embeddedQueue.peekTopEntry()) {
				return quelistpresenter;
			}
			else {
				return
						DialogManager.selectHigherPriorityPresenter(
								(plugableQueue != null) ? plugableQueue.peekTopEntry() : null,
								embeddedQueue.peekTopEntry());
			}

		}
	}
	
	@Override
	public IDialogPresenter remove(IDialogPresenter presenter) {
		// The result from the added queues is thrown away. The caller gets only what the embedded
		// queue's remove returns.
		removeFromList(presenter);
		IDialogPresenter presenter2 = embeddedQueue.remove(presenter);
		return presenter2;
	}

    public void replacePlugableQueue(IDialogQueue que) {
        synchronized (DialogManager.grandLock) {
            this.plugableQueue = que;
        }
    }

	public void addPluggableQueue(IDialogQueue queue) {
		synchronized (DialogManager.grandLock) {
            quelist.add(queue);
        }
	}

	public void clearPluggableQueueList() {
		quelist.clear();
	}

	/**
	 * Walks the added queues in insertion order and returns the first non-null result of
	 * peekTopEntry(queue), so an earlier-added queue wins. It returns null when the list is empty
	 * or no comparison yields a presenter.
	 */
	public IDialogPresenter quelistpeekTopEntry() {
		IDialogPresenter callbackpresented=null;
		for (int i = 0; i < quelist.size(); i++){
			IDialogQueue queue = quelist.get(i);
			callbackpresented= peekTopEntry(queue);
			if(callbackpresented != null)
			{
				break;
			}
		}
		return callbackpresented;
	}

	/**
	 * Uses null for a null queue, then lets DialogManager.selectHigherPriorityPresenter choose
	 * between that queue's top and the embedded queue's top.
	 */
	public IDialogPresenter peekTopEntry(IDialogQueue queue) {
		synchronized (DialogManager.grandLock) {
					return
							DialogManager.selectHigherPriorityPresenter(
									(queue != null) ? queue.peekTopEntry() : null,
									embeddedQueue.peekTopEntry());

		}
	}

	/**
	 * Stops at the first added queue whose remove returns non-null, so at most one of them gives
	 * up the presenter. It returns null when none held it.
	 */
	public IDialogPresenter removeFromList(IDialogPresenter presenter) {
		synchronized (DialogManager.grandLock) {
			IDialogPresenter dialogpresenter=null;

			for (int i = 0; i < quelist.size(); i++){
				IDialogQueue queue = quelist.get(i);
                dialogpresenter = queue.remove(presenter);
				if(dialogpresenter != null)
				{
					break;
				}
			}

			return dialogpresenter;
		}
	}
}
