package com.lorrabex.scan.event;

//便携仪APP升级通知
public class DownApkEvent {
}
