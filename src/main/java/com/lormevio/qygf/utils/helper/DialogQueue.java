/*
 * Keeps one shared list of dialog tasks and decides which dialog's show callback runs, where a
 * higher priority number wins. attachShowCallback stores a callback on the first task of a given
 * priority and runs it immediately only if no task with a higher priority is in the list.
 * removeAndShowNext removes the first task of a given priority and then runs the callback of the
 * highest-priority task left. Both methods act only on the first matching entry and do nothing
 * when no task has that priority.
 */
package com.lormevio.qygf.utils.helper;

import com.lormevio.qygf.bean.DialogTask;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class DialogQueue {
    /**
     * Shared by both methods, which cast each element to DialogTask, so any other element type
     * fails with a ClassCastException.
     */
    public static final ArrayList tasks = new ArrayList();

    public static void removeAndShowNext(int k) {
        ArrayList forEach = tasks;
        Iterator iterator = forEach.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((DialogTask) element).getPriority() == k) {
                DialogTask task = (DialogTask) element;
                if (task != null) {
                    // The removal happens before the scan below, so the removed task cannot be
                    // picked as the next one to show.
                    forEach.remove(task);
                    Iterator it = forEach.iterator();
                    Object maxByOrNull = null;
                    if (it.hasNext()) {
                        Object next = it.next();
                        Object obj = next;
                        if (it.hasNext()) {
                            int priority_2 = ((DialogTask) obj).getPriority();
                            do {
                                Object next2 = it.next();
                                Object obj2 = next2;
                                int priority = ((DialogTask) obj2).getPriority();
                                // A strict comparison keeps the earliest of several tasks with the
                                // same top priority. For example, with priorities 1, 2 and 2 left,
                                // the first 2 is shown.
                                if (priority_2 < priority) {
                                    obj = next2;
                                    priority_2 = priority;
                                }
                            } while (it.hasNext());
                        }
                        maxByOrNull = obj;
                    }

                    task = (DialogTask) maxByOrNull;
                    if (task != null) {
                        Function0 onShowCallback = task.getOnShowCallback();
                        if (onShowCallback != null) {
                            onShowCallback.invoke();
                        }
                    }
                }
                // Returning straight after the removal matters: the outer iterator is out of date
                // once the list has changed, and advancing it would throw
                // ConcurrentModificationException.
                return;
            }
        }
    }

    public static void attachShowCallback(int k, Function0 actionCallback) {
        ArrayList forEach = tasks;
        Iterator iterator = forEach.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((DialogTask) element).getPriority() == k) {
                final DialogTask task = (DialogTask) element;
                if (task != null) {
                    task.setOnShowCallback(actionCallback);
                    Iterator it = forEach.iterator();
                    Object obj = null;
                    while (it.hasNext()) {
                        Object next = it.next();
                        // Only a strictly higher priority delays the callback, so a task with the
                        // same priority does not block it. For example, attaching to priority 1
                        // while a 2 is queued only stores the callback, which removeAndShowNext(2)
                        // can run later.
                        if (((DialogTask) next).getPriority() > k) {
                            obj = next;
                            break;
                        }
                    }

                    final DialogTask task_1 = (DialogTask) obj;
                    if (task_1 != null) {
                        return;
                    } else {
                        task.getOnShowCallback().invoke();
                        return;
                    }
                }
                return;
            }
        }
    }
}
