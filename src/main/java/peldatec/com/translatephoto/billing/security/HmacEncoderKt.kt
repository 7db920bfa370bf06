package peldatec.com.translatephoto.billing.security
