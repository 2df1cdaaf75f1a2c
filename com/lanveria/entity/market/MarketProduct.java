package com.lanveria.entity.market; public class MarketProduct {}
