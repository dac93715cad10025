/*
 * Keeps a list of integer observer ids and calls the subject's notifyUpdate once the list is
 * emptied, either by removing the last id or by shutdown.
 */
package cn.com.do1.zxjy.common;

import java.util.ArrayList;
import java.util.List;

public class ExecutorService {
    public IChangedSubject subject;
    private List<Integer> mObservers = new ArrayList<Integer>();
    public interface IChangedSubject{
        public void notifyUpdate();
    }
    public ExecutorService (IChangedSubject subject){
        this.subject=subject;
    }
    public void addObserver(int observer) {
    	mObservers.add(observer);
    }
    public void removeObserver(int observer){
    	// Removes by value, not by index; for example, with [3, 7], removing 7 leaves [3] and
    	// sends no notification.
    	mObservers.remove(Integer.valueOf(observer));
        if(mObservers.size()==0 ){
            subject.notifyUpdate();
        }
    }
    public void shutdown() {
    	mObservers.clear();
        subject.notifyUpdate();
    }
    public List<Integer> getChangedObservers(){
        return mObservers;
    }
}
