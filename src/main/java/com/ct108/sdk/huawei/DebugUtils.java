package com.ct108.sdk.huawei;

/**
 * 调试工具类
 *
 */
public class DebugUtils {

    /**
     * 打印java栈信息
     */
    public static String printlnJavaStack(String tag) {
        // Returns "Class.method" of the first stack frame after this method's whose class differs
        // from this one, after printing every frame with the given tag.
        String stackTag;
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int i = 0; i < stack.length; i++) {
            System.out.println(tag + " : " + stack[i].getClassName() + "\t" + stack[i].getMethodName() + "\t" + stack[i].getLineNumber());
        }
        // The frames before this method's are the runtime's own (Thread.getStackTrace, and on
        // Android a VM helper first), so this method's frame is looked up by its class.
        int self = 1;
        while (self < stack.length - 1 && !stack[self].getClassName().equals(DebugUtils.class.getName())) {
            self++;
        }
        StackTraceElement ste = stack[self];// 当前方法的堆栈信息
        stackTag = null;
        // Starts at this method's frame so the runtime's frames are never picked just for differing.
        for (int i = self; i < stack.length; i++) {
            StackTraceElement s = stack[i];
            if (!s.getClassName().equals(ste.getClassName())) {// 如果是其他类需要打印
                stackTag = s.getClassName() + "." + s.getMethodName();
                break;
            }
        }
        // Only reached when every frame from 1 on belongs to this class.
        if (stackTag == null) {// 没有获取其它调用栈则获取当前类的栈
            stackTag = ste.getClassName() + "." + ste.getMethodName();
        }
        System.out.println(tag + " : " + stackTag);
        return stackTag;
    }
}
