package com.lanvenex.partner;

public class PartnerHelper {
}
