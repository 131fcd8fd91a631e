package com.lanvenex.partner.log;

public class PartnerLog {
}
