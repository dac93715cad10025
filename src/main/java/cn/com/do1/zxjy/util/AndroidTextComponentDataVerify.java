/*
 * Reports whether any given text view has empty text, scanning in order and stopping at the first
 * null entry.
 */
package cn.com.do1.zxjy.util;

import android.widget.TextView;

/**
 * 验证文本输入框或文本视图的值是否有效
 */
public class AndroidTextComponentDataVerify {
	/**
	 * 判断传入的文本输入框或文本视图的值是否为空
	 */
	public static boolean isNull(TextView ... t){	
		boolean flag = false; 
		for(int i = 0;i < t.length;i++){
			// A null entry ends the scan, so views after it are never checked.
			if(t[i] == null)
				break;
			
			String str =  t[i].getText().toString();
			boolean bl = "".equals(str);
			if(bl){
				flag = true;
				break;
			}
		}
		return flag;
	}

}
