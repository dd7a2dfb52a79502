package aux;

public class MonitorGate {
    public volatile boolean signaled = false;
    public synchronized void signal(){
        boolean old = signaled;
        signaled = true;
        // Notifies only on the false-to-true change, waking every waiter; repeat signals while set
        // wake nobody.
        if(!old)notifyAll();
    }
    public synchronized void reset(){
        signaled = false;
    }
    public synchronized void set(boolean signal){
        if(signal) signal();
        else reset();
    }
    public synchronized void await() throws InterruptedException {
        while(!signaled)wait();
    }


}
