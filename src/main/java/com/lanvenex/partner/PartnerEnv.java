package com.lanvenex.partner;

public class PartnerEnv {
}
