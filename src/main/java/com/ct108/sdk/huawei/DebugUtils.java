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
        // Returns "Class.method" of the first stack frame whose class differs from frame 1, after
        // printing every frame with the given tag.
        String stackTag;
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (int i = 0; i < stack.length; i++) {
            System.out.println(tag + " : " + stack[i].getClassName() + "\t" + stack[i].getMethodName() + "\t" + stack[i].getLineNumber());
        }
        // Frame 0 is Thread.getStackTrace itself, so frame 1 is this method; its class is the one
        // to skip.
        StackTraceElement ste = stack[1];// 当前方法的堆栈信息
        stackTag = null;
        // Starts at 1 so frame 0's Thread class is never picked just for differing.
        for (int i = 1; i < stack.length; i++) {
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
