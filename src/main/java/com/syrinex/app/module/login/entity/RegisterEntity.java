package com.syrinex.app.module.login.entity;

/**
 * 注册结果（user/register），成功后客户端再登录，不读其中内容
 */
public class RegisterEntity {
}
